/*
 * Holds an immutable snapshot of the starline bet history. A new state is built for each change.
 */
package starline;

import com.dorvatec.sattamatka.data.starline.dto.StarlineHistoryItem;

import java.util.Collections;
import java.util.List;

/** Starline bet history, loaded page by page. */
public final class StarlineHistoryState {
    /**
     * hasMore starts false, and StarlineHistoryNextPage loads a page only when hasMore is true.
     * The first page must therefore come from a reload, loadHistory(true), as
     * StarlineHistoryReload does.
     */
    public static final StarlineHistoryState INITIAL = new StarlineHistoryState(false, false, Collections.emptyList(), 0, null);

    /**
     * StarlineHistoryNextPage checks this flag and skips its request while it is true.
     */
    public final boolean isLoading;
    /**
     * Read by StarlineHistoryNextPage: when false, no further page is asked for.
     */
    public final boolean hasMore;
    /**
     * In INITIAL this is Collections.emptyList(), which cannot be modified.
     */
    public final List<StarlineHistoryItem> items;
    /** Last page loaded, 0 before the first. */
    public final int page;
    /**
     * Null in INITIAL.
     */
    public final String errorMessage;

    public StarlineHistoryState(boolean isLoading, boolean hasMore, List<StarlineHistoryItem> items, int page, String errorMessage) {
        this.isLoading = isLoading;
        this.hasMore = hasMore;
        this.items = items;
        this.page = page;
        this.errorMessage = errorMessage;
    }
}
