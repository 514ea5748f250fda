/*
 * Runs the reader screen: a contents list and a scrolling text view share one layout, and the
 * methods switch between them by toggling visibility. onCreate wires the buttons and adds the ad
 * view. It then has BookManager load the contents and saved preferences before building the list,
 * and finally reopens the saved entry. Choosing a list row or the next-page button loads an entry
 * through BookManager.getData, and showText then reads the shared chapters array. Both exit paths
 * save preferences before ending the process, and the options menu opens managed dialogs for
 * quitting, about and text size.
 */
package me.misavex.library.andersontales;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;

public class UU extends Activity {

	/**
	 * Protected so BookManager.getPref can apply the saved text size; it must be assigned before
	 * initListView runs.
	 */
	protected TextView textView;

	private static final int DIALOG_QUIT = 1;
	private static final int DIALOG_ABOUT = 2;
	private static final int DIALOG_TEXTSIZE = 3;

	private Button btnAlter, btnContents, btnNextPage, btnNextScreen;

	private BookManager bookManager;

	private ListView listView;
	private ScrollView scrollView;
	private TextView title;

	private ListAdapter adapterCN;

	/** When the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);

		bookManager = new BookManager(this);

		listView = findViewById(R.id.ListView01);
		scrollView = findViewById(R.id.ScrollView01);
		title = findViewById(R.id.TextView01);
		textView = findViewById(R.id.TextView02);

		Button btnExit = findViewById(R.id.Button01);
		btnExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				UU.this.showExit();
			}
		});

		btnAlter = findViewById(R.id.Button00);
		btnAlter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				UU.this.screen();
			}
		});

		btnContents = findViewById(R.id.Button03);
		btnContents.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				UU.this.showContents();
			}
		});

		btnNextPage = findViewById(R.id.Button04);
		btnNextPage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				UU.this.showNextPage();
			}
		});

		btnNextScreen = findViewById(R.id.Button05);
		btnNextScreen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				UU.this.showNextScreen();
			}
		});

		this.initAdContainer();

		// Runs after textView is found, since getPref sets its size; getPref also sets
		// currentPageIndex from the saved entry, which the block below reads.
		this.initListView();

		// reopen the last read page
		if (bookManager.currentPageIndex > -1) {
			int i = bookManager.currentPageIndex;
			// currentPageIndex already equals i after getPref, so it is reset here; otherwise
			// getData would see no change and never load chapters.
			bookManager.currentPageIndex = -1699;
			bookManager.getData(i);
			// showInfo calls getData(i) again, which does nothing now that the index matches.
			this.showInfo(i);
		}

	}

	private void initAdContainer() {

		LinearLayout myAdContainerLayout = findViewById(R.id.ad);
		AdView myAdView = new AdView(this);
		AdManager.setPublisherId("YOUR_ADMOB_PUBLISHER_ID");

		myAdView.setRequestInterval(20);
		myAdView.setPrimaryTextColor(Color.WHITE);
		myAdView.setSecondaryTextColor(Color.LTGRAY);
		myAdView.setBackgroundColor(Color.BLACK);
		myAdContainerLayout.addView(myAdView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		myAdView.requestFreshAd();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and opens the exit dialog instead of closing the activity; other keys
		// keep their default handling.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.showExit();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void screen() {
		// Requests the opposite of the current orientation and relabels the button; an orientation
		// that is neither changes nothing.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			btnAlter.setText("横屏");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			btnAlter.setText("竖屏");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

	}

	private void initListView() {

		bookManager.init();

		bookManager.getPref();
		doAdapter();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The row position is used as the contents index, which holds because init adds
				// one map per entry in order.
				UU.this.showInfo(position);
			}
		});

	}

	private void showInfo(int i) {

		// Any exception, such as an index outside contents, is swallowed, and the current view
		// stays as it was.
		try {
			// entries whose title contains "$" are section headers
			if (bookManager.contents[i][1].indexOf("$") > 0) {
			} else {

				bookManager.getData(i);

				listView.setVisibility(View.INVISIBLE);

				btnContents.setVisibility(View.VISIBLE);
				btnNextPage.setVisibility(View.VISIBLE);
				btnNextScreen.setVisibility(View.VISIBLE);

				// The entry's counter is clamped into 1..totalPages, and showText gets the counter
				// minus one as the chapter row; a counter of 1 shows chapters[0].
				if (bookManager.reads[bookManager.currentPageIndex] < 1) {
					bookManager.reads[bookManager.currentPageIndex] = 1;
				}
				if (bookManager.reads[bookManager.currentPageIndex] > bookManager.totalPages) {
					bookManager.reads[bookManager.currentPageIndex] = bookManager.totalPages;
				}

				scrollView.setVisibility(View.VISIBLE);
				scrollView.scrollTo(0, 0);
				showText(bookManager.reads[bookManager.currentPageIndex] - 1, bookManager.isEN);
			}
		} catch (Exception e) {

		}
	}

	private void showContents() {

		// Returns to the list and hides the reading buttons; the loaded chapter and the counters
		// are kept.
		title.setText(bookManager.titleCN);
		scrollView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.VISIBLE);
		btnContents.setVisibility(View.INVISIBLE);
		btnNextPage.setVisibility(View.INVISIBLE);
		btnNextScreen.setVisibility(View.INVISIBLE);

	}

	private void showNextScreen() {
		// Scrolls one view height less 40 pixels, so the last 40 pixels of the previous screen
		// stay visible.
		scrollView.scrollBy(0, scrollView.getHeight() - 40);
	}

	private void showNextPage() {
		// skip the section header entries
		if (bookManager.currentPageIndex + 1 == 1 || 
			bookManager.currentPageIndex + 1 == 44 || 
			bookManager.currentPageIndex + 1 == 88 || 
			bookManager.currentPageIndex + 1 == 121) {
			// For these four positions the next index is skipped; for example, from index 43 it
			// loads 45. Past the last entry, getData wraps to 0.
			bookManager.getData(bookManager.currentPageIndex + 2);
		} else {
			bookManager.getData(bookManager.currentPageIndex + 1);
		}

		// Incrementing and then capping at 1 leaves any counter of 0 or more at 1, so showText is
		// given row 0.
		bookManager.reads[bookManager.currentPageIndex]++;
		if (bookManager.reads[bookManager.currentPageIndex] > 1) {
			bookManager.reads[bookManager.currentPageIndex] = 1;
		}

		scrollView.scrollTo(0, 0);
		showText(bookManager.reads[bookManager.currentPageIndex] - 1, bookManager.isEN);
	}

	private void showText(int iTextIndex, boolean showEN) {

		try {
			title.setText(bookManager.contents[bookManager.currentPageIndex][1] + " " + bookManager.contents[bookManager.currentPageIndex][2]);

			// Joins the row: column 0, then columns 1 onward only when column 1 is not empty;
			// {"A","B","C"} gives "ABC" and {"A",""} gives "A".
			String strChapter = bookManager.chapters[iTextIndex][0];
			if (!bookManager.chapters[iTextIndex][1].equals("")) {
				for(int j = 1; j < bookManager.chapters[iTextIndex].length; j++) {
					strChapter += bookManager.chapters[iTextIndex][j];
				}
			}
			// The notice is prefixed when the current millisecond count is divisible by 3, so it
			// appears on about one display in three.
			textView.setText((System.currentTimeMillis() % 3 == 0 ? "[请您点击底部广告支持我们。每个广告点击一次可以给我们增加1-5分收入，同一登录多次点击同一广告无效。谢谢您的支持！]\n\n" : "") + strChapter + "\n");

		} catch (Exception e) {

		}

	}

	private void doAdapter() {

		// Each map's "icon" value fills text1 and its "text" value fills text2 of the row layout.
		adapterCN = new SimpleAdapter(this, bookManager.itemsContent,
				R.layout.row, new String[] { "icon", "text" },
				new int[] { R.id.text1, R.id.text2 });
		listView.setAdapter(adapterCN);

	}

	//message dialog
	public void showMessage(String strMessage) {
		// Used by the text-size dialog to report bad input; the OK button only closes it.
		Dialog dialog = new AlertDialog.Builder(UU.this)
		.setIcon(R.drawable.info)
		.setTitle("信息提示")
		.setMessage(strMessage)
		.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
			}
		}).create();
		dialog.show();
	}

	//show exit dialog
	private void showExit() {
		Dialog dialog = new AlertDialog.Builder(UU.this)
		.setIcon(R.drawable.question)
		.setTitle("退出确认")
		.setMessage("你要退出程序吗?\n\nhttp://www.bookshelf.example")
		.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
				// Preferences are saved first because System.exit ends the process right after.
				UU.this.bookManager.savePref();
				System.exit(0);
			}
		})
		.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog,
					int whichButton) {
			}
		}).create();
		dialog.show();
	}

	//show dialog
	@Override
	protected Dialog onCreateDialog(int id) {
		// Called once per id by showDialog; the activity keeps the built dialog, so the text-size
		// dialog reuses the same EditText each time.
		final Dialog dialog;
		switch (id) {
		case DIALOG_QUIT:
			dialog = new AlertDialog.Builder(this)
			.setIcon(R.drawable.question)
			.setTitle("确认退出程序吗？")
			.setPositiveButton("退出",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int whichButton) {
					UU.this.bookManager.savePref();
					System.exit(0);
				}
			})
			.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog,
						int whichButton) {
				}
			}).create();
			break;
		case DIALOG_ABOUT:
			dialog = new AlertDialog.Builder(this)
			.setIcon(R.drawable.info)
			.setTitle("关于我们")
			.setMessage("bookshelf.example")
			.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int whichButton) {
				}
			}).create();
			break;
		case DIALOG_TEXTSIZE:
			final EditText textSizeEditText = new EditText(this);
			dialog = new AlertDialog.Builder(UU.this)
			.setIcon(R.drawable.question)
			.setTitle("设置字体大小[12-32]")
			.setView(textSizeEditText)
			.setPositiveButton("设置",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int whichButton) {
					try {
						String str = textSizeEditText.getText()
						.toString().trim();
						int intSize = Integer.parseInt(str);
						// Only 12 to 32 inclusive is applied and saved at once; "40" shows the
						// range message, and "abc" fails parseInt and shows the format message.
						if (intSize >= 12 && intSize <= 32) {
							UU.this.bookManager.textSize = intSize;
							UU.this.textView.setTextSize(intSize);
							UU.this.bookManager.savePref();
						} else {
							UU.this.showMessage("请输入正确大小的数字!");
						}
					} catch (Exception e) {
						UU.this.showMessage("请输入正确格式的数字!");
					}
				}
			})
			.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog,
						int whichButton) {
				}
			}).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0, 1 and 2 select quit, about and text size in onOptionsItemSelected; the else
		// branch there handles id 2.
		menu.add(Menu.NONE, 2, Menu.NONE, "设置字体大小");
		menu.add(Menu.NONE, 1, 1, "关于我们");
		menu.add(Menu.NONE, 0, 2, "退出");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			this.showDialog(DIALOG_QUIT);
		} else if (item.getItemId() == 1) {
			this.showDialog(DIALOG_ABOUT);
		} else {
			this.showDialog(DIALOG_TEXTSIZE);
		}
		return super.onOptionsItemSelected(item);
	}

}
