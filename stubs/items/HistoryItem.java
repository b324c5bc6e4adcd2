// Stand-in for the history entry type of the history store (its source is not in the project).
package items;

public final class HistoryItem {
}
