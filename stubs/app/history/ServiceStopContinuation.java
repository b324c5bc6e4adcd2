// Stand-in for the history store these lambda copies work on (its source is not in the project).
package app.history;

import java.util.ArrayList;
import java.util.List;

public final class ServiceStopContinuation {
    public final State context = new State();

    public void save(List<items.HistoryItem> items, boolean enabled) {
    }

    public static final class State {
        public final List<Object> entries = new ArrayList<>();

        public void persist(List<Object> entries) {
        }
    }
}
