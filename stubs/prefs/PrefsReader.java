// Stand-in for an outside options type named by MediaUtils (its library is unknown).
package prefs;

public interface PrefsReader {
}
