package sports.ru.rabona.view.post.list.paginator;

import android.support.v7.widget.RecyclerView;

/**
 * Entry point for attaching pagination to a {@link RecyclerView}.
 */
public abstract class Paginate {

//region --- Interface ---

    public static RecyclerPaginate.Builder with(RecyclerView rv, Callbacks callback) {
        // Returns a builder; pagination starts only once the caller builds it.
        return new RecyclerPaginate.Builder(rv, callback);
    }


    public abstract void setHasMoreDataToLoad(boolean value);
    public abstract void unbind();

//endregion /// Interface ///


//region --- Nested types ---

    public interface Callbacks {
        /**
         * Called when more items should be fetched. isLoading and hasLoadedAllItems let the caller
         * skip duplicate or useless requests.
         */
        void onLoadMore();

        boolean isLoading();

        boolean hasLoadedAllItems();
    }

//endregion /// Nested types ///
}
