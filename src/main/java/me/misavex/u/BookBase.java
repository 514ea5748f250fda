package me.misavex.u;

/**
 * A chapter or contents class that BookManager loads by name: getData returns its rows.
 */
public interface BookBase {

	public String[][] getData();

}
