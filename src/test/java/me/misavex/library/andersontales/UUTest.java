/*
 * Robolectric tests drive the UU activity through its contents list, story view, buttons, options
 * menu and dialogs, then check the views and the saved preferences. Helpers wrap each user action
 * and follow it with a main-looper idle, so posted work such as dialogs and scrolls is done before
 * any assertion. State carries over between activities through the shared preferences named after
 * BookManager, which is how the restart test sees the last story and text size. System.exit is
 * caught as an exception so a test can confirm the exit without ending the JVM.
 */
package me.misavex.library.andersontales;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.admob.android.ads.AdView;

import java.security.Permission;

import me.misavex.library.andersontales.book.U2082;
import me.misavex.library.andersontales.book.U2173;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UUTest {

	/**
	 * The first cell of each book class's data, compared with the end of the story text shown on
	 * screen.
	 */
	private static final String PREFACE = new U2082().getData()[0][0];
	private static final String STORY_91 = new U2173().getData()[0][0];

	/**
	 * Runs the activity through create, start and resume before returning it.
	 */
	private UU start() {
		return Robolectric.buildActivity(UU.class).setup().get();
	}

	private void idle() {
		shadowOf(getMainLooper()).idle();
	}

	private void click(UU uu, int id) {
		uu.findViewById(id).performClick();
		idle();
	}

	/**
	 * Passes no row view and uses the position as the item id, so UU's item listener gets the
	 * position twice.
	 */
	private void tap(UU uu, int position) {
		((ListView) uu.findViewById(R.id.ListView01)).performItemClick(null, position, position);
		idle();
	}

	/**
	 * UU fills a fresh menu, and every item whose title matches exactly is selected; an unknown
	 * title selects nothing and only idles.
	 */
	private void menu(UU uu, String title) {
		RoboMenu menu = new RoboMenu(uu);
		uu.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (title.equals(menu.getItem(i).getTitle().toString())) {
				uu.onOptionsItemSelected(menu.getItem(i));
			}
		}
		idle();
	}

	private AlertDialog dialog() {
		// The most recently shown dialog, whether or not it is still showing, so a closed one can
		// still be checked.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void press(int which) {
		dialog().getButton(which).performClick();
		idle();
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private String text(UU uu, int id) {
		return text(uu.getWindow().getDecorView(), id);
	}

	private void pressExit() {
		// The manager turns System.exit into a SecurityException carrying the status, and its
		// empty checkPermission lets every other check pass, including the reset below.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			press(DialogInterface.BUTTON_POSITIVE);
			// Reached only if the positive button returns normally, meaning the app did not exit.
			fail("System.exit was not called");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Cleared even on failure, or later tests would have their exits turned into
			// exceptions.
			System.setSecurityManager(null);
		}
	}

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(BookManager.class.getName(), Context.MODE_PRIVATE);
	}

	private void setTextSize(UU uu, String entry) {
		menu(uu, "设置字体大小");
		((EditText) shadowOf(dialog()).getView()).setText(entry);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	private void assertShowsStory(UU uu, String title, String story) {
		assertEquals(title, text(uu, R.id.TextView01));
		// Checks only the end of the body, since the text ends with the story and a newline.
		assertTrue(text(uu, R.id.TextView02).endsWith(story + "\n"));
		assertEquals(View.INVISIBLE, uu.findViewById(R.id.ListView01).getVisibility());
		assertEquals(View.VISIBLE, uu.findViewById(R.id.ScrollView01).getVisibility());
	}

	// The start, the screen button, exit, and the menu

	@Test
	public void startShowsContentsWithHeadingsAndAd() {
		UU uu = start();
		ListView list = uu.findViewById(R.id.ListView01);
		// Row 1 is a volume heading with an empty second line, and row 2 is a story with a "· "
		// prefix.
		assertEquals(167, list.getAdapter().getCount());
		View heading = list.getAdapter().getView(1, null, list);
		assertEquals("第一卷", text(heading, R.id.text1));
		assertEquals("", text(heading, R.id.text2));
		assertEquals("· 打火匣", text(list.getAdapter().getView(2, null, list), R.id.text2));
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.INVISIBLE, uu.findViewById(R.id.Button04).getVisibility());
		assertTrue(((LinearLayout) uu.findViewById(R.id.ad)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void screenButtonTurnsPortraitToLandscapeAndBack() {
		ActivityController<UU> controller = Robolectric.buildActivity(UU.class).setup();
		UU uu = controller.get();
		Button button = uu.findViewById(R.id.Button00);
		button.performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, uu.getRequestedOrientation());
		assertEquals("竖屏", button.getText().toString());

		// After switching to landscape qualifiers, assertSame shows the configuration change left
		// the same activity in place, so the button and its label survive.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertSame(uu, controller.get());
		button.performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, uu.getRequestedOrientation());
		assertEquals("横屏", button.getText().toString());
	}

	@Test
	public void exitCancelsOrSavesAndEnds() {
		UU uu = start();
		tap(uu, 91);
		click(uu, R.id.Button01);
		assertTrue(dialog().isShowing());
		// Cancelling closes the dialog without finishing the activity and without saving the last
		// story.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());
		assertFalse(uu.isFinishing());
		assertFalse(prefs().contains("lastRead"));

		// The back key is consumed and opens the same exit dialog.
		assertTrue(uu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(dialog().isShowing());
		pressExit();
		assertEquals(91, prefs().getInt("lastRead", -1));
		// The size is saved as 18 although it was never set in this test.
		assertEquals(18, prefs().getInt("textSize", -1));
	}

	@Test
	public void textSizeAcceptsTwelveToThirtyTwoOnly() {
		UU uu = start();
		TextView story = uu.findViewById(R.id.TextView02);
		setTextSize(uu, "32");
		assertEquals(32, prefs().getInt("textSize", -1));
		assertEquals(32f, story.getTextSize(), 0.01f);

		// Both 33 and an empty entry are rejected with their own messages, and the stored and
		// shown size stay at 32.
		setTextSize(uu, "33");
		assertEquals("请输入正确大小的数字!", shadowOf(dialog()).getMessage().toString());
		setTextSize(uu, "");
		assertEquals("请输入正确格式的数字!", shadowOf(dialog()).getMessage().toString());
		assertEquals(32, prefs().getInt("textSize", -1));
		assertEquals(32f, story.getTextSize(), 0.01f);
	}

	@Test
	public void aboutAndQuitMenuItemsOpenTheirDialogs() {
		UU uu = start();
		menu(uu, "关于我们");
		assertEquals("关于我们", shadowOf(dialog()).getTitle().toString());
		assertTrue(dialog().isShowing());
		tap(uu, 91);
		menu(uu, "退出");
		assertEquals("确认退出程序吗？", shadowOf(dialog()).getTitle().toString());
		assertTrue(dialog().isShowing());
		pressExit();
		assertEquals(91, prefs().getInt("lastRead", -1));
	}

	// Reading a story

	@Test
	public void tappingAStoryOpensItAndAHeadingDoesNothing() {
		UU uu = start();
		// Row 44 opens nothing: the list stays visible and the title keeps the book name.
		tap(uu, 44);
		assertEquals(View.VISIBLE, uu.findViewById(R.id.ListView01).getVisibility());
		assertEquals("安徒生童话故事全集", text(uu, R.id.TextView01));

		tap(uu, 91);
		assertShowsStory(uu, "· 做出点样子来 ", STORY_91);
		for (int id : new int[] { R.id.Button03, R.id.Button04, R.id.Button05 }) {
			assertEquals(View.VISIBLE, uu.findViewById(id).getVisibility());
		}
	}

	@Test
	public void nextStorySkipsHeadingsAndWrapsToTheFirst() {
		UU uu = start();
		// From the preface at row 0, the next button lands on row 2 and passes over the heading at
		// row 1.
		tap(uu, 0);
		assertShowsStory(uu, "序 ", PREFACE);
		click(uu, R.id.Button04);
		assertEquals("· 打火匣 ", text(uu, R.id.TextView01));

		tap(uu, 90);
		click(uu, R.id.Button04);
		assertShowsStory(uu, "· 做出点样子来 ", STORY_91);

		// Row 166 is the last of the 167 rows, so the next button wraps to the preface.
		tap(uu, 166);
		click(uu, R.id.Button04);
		assertShowsStory(uu, "序 ", PREFACE);
	}

	@Test
	public void nextScreenScrollsByTheHeightLessForty() {
		UU uu = start();
		tap(uu, 91);
		ScrollView scroll = uu.findViewById(R.id.ScrollView01);
		// The expected scroll is the view height minus 40, so the height must be above 40 for that
		// value to be positive.
		assertTrue(scroll.getHeight() > 40);
		click(uu, R.id.Button05);
		assertEquals(scroll.getHeight() - 40, scroll.getScrollY());
	}

	@Test
	public void contentsButtonGoesBackToTheList() {
		UU uu = start();
		tap(uu, 91);
		click(uu, R.id.Button03);
		assertEquals("安徒生童话故事全集", text(uu, R.id.TextView01));
		assertEquals(View.VISIBLE, uu.findViewById(R.id.ListView01).getVisibility());
		for (int id : new int[] { R.id.ScrollView01, R.id.Button03, R.id.Button04, R.id.Button05 }) {
			assertEquals(View.INVISIBLE, uu.findViewById(id).getVisibility());
		}
	}

	@Test
	public void nextStartReopensTheLastStoryAndTextSize() {
		UU first = start();
		tap(first, 91);
		setTextSize(first, "24");

		// A second activity in the same test reads the preferences the first one wrote, so it
		// opens straight onto story 91 at size 24.
		UU again = start();
		assertShowsStory(again, "· 做出点样子来 ", STORY_91);
		assertEquals(24f, ((TextView) again.findViewById(R.id.TextView02)).getTextSize(), 0.01f);
	}

}
