package me.misavex.u;

/**
 * The base class of the contents and chapter classes under book/, each of which overrides getData.
 */
public abstract class U implements BookBase {

	public abstract String[][] getData();

}
