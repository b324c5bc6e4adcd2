// Stand-in for an outside options type named by MediaUtils (its library is unknown).
package prefs;

public class PrefsEditor implements PrefsReader {
    public PrefsEditor(Object source, boolean enabled, int mode) {
    }
}
