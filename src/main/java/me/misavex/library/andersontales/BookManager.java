/*
 * Holds the book's contents table, the loaded chapter text and the reading state, which the
 * activity reads and writes directly. init fills contents and the list maps, getData loads one
 * entry's chapters by reflection, and savePref and getPref store and restore text size, last entry
 * and per-entry counters in SharedPreferences. init must run before getPref, since the counter
 * loop only covers the entries that init gave reads.
 */
package me.misavex.library.andersontales;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.misavex.library.andersontales.book.AndersenTalesContents;
import me.misavex.u.BookBase;

public class BookManager {

	private String STR_PACKAGE = "me.misavex.library.andersontales";

	public List itemsContent;

	public String titleCN = "安徒生童话故事全集";

	public boolean isEN = false;

	private ClassLoader myClassLoader = null;
	public String PREFS_NAME = BookManager.class.getName();

	/**
	 * Starts at a negative value, which is also getPref's default, so the first getData call
	 * always sees a change and loads.
	 */
	public int currentPageIndex = -1699;
	public int totalPages = 1;
	public int[] reads = new int[0];
	public String[][] contents = new String[0][];
	public String[][] chapters = new String[0][];

	protected int textSize;

	private UU uu = null;
	public BookManager(UU uu) {
		this.uu = uu;
	}

	public void init(){
		try {
			myClassLoader = this.getClass().getClassLoader();
		} catch(Exception e){
			try {
				myClassLoader = uu.getClass().getClassLoader();
			} catch(Exception ei){}
		}

		AndersenTalesContents c = new AndersenTalesContents();
		contents = c.getData();
		totalPages = contents.length;

		reads = new int[contents.length];

		itemsContent = new ArrayList();
		for (int i = 0; i < contents.length; i++) {
			String strTitle = contents[i][1];
			String strIndex = "";
			// titles of the form "index$title" are split into the index and the title
			if (strTitle.indexOf("$") > 0) {
				// For example, "3 $ Tale" gives icon "3" and text "Tale"; a "$" at position 0 is
				// left unsplit.
				strIndex = strTitle.substring(0, strTitle.indexOf("$")).trim();
				strTitle = strTitle.substring(strTitle.indexOf("$") + 1).trim();
			}

			Map m =  new HashMap();
			m.put("text", strTitle);
			m.put("icon", strIndex);
			itemsContent.add(m);
		}

	}

	/**
	 * Out-of-range indexes fall back to 0, so stepping past the last entry wraps to the first;
	 * chapters reload only when the index changes.
	 */
	public void getData(int index) {
		if (index < 0)
			index = 0;
		if (index > contents.length - 1)
			index = 0;

		if (currentPageIndex != index) {
			currentPageIndex = index;
			getArray(index);
		}
	}

	// loads the chapter class "book.U<id>" by reflection
	private void getArray(int index) {
		try {
			// For example, id "12" loads me.misavex.library.andersontales.book.U12.
			Class<?> c = Class.forName(STR_PACKAGE + ".book.U" + contents[index][0], true, myClassLoader);
			BookBase b = (BookBase) c.newInstance();
			// If loading fails, the exception is only printed, while currentPageIndex has already
			// moved to the new entry.
			chapters = null;
			chapters = b.getData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void savePref() {
		try {
			SharedPreferences settings = uu.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();

			editor.putInt("textSize", textSize);
			editor.putInt("lastRead", currentPageIndex);
			for (int i = 0; i < reads.length; i++) {
				editor.putInt("uu" + i, reads[i]);
			}

			// commit writes synchronously, which both exit dialogs rely on before System.exit.
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * Missing keys default to text size 18 and a counter of 1.
	 */
	public int getPref() {
		try {
			SharedPreferences settings = uu.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			textSize = settings.getInt("textSize", 18);
			currentPageIndex = settings.getInt("lastRead", -1699);
			for (int i = 0; i < reads.length; i++) {
				reads[i] = settings.getInt("uu" + i, 1);
			}
			uu.textView.setTextSize(textSize);
		} catch (Exception e) {
		}
		return currentPageIndex;
	}

}
