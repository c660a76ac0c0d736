// Stand-in for the app's backend (msp), which can't be had: one area of endpoints (account, start, map, ...).
package standin.msp;

interface Area {

    /** The method names (last path segment under v1/mobile/) this area answers. */
    String[] methods();

    /** Returns the reply's data (null for none) or throws MspError for an error reply. */
    Object handle(String method, Call call) throws MspError;
}
