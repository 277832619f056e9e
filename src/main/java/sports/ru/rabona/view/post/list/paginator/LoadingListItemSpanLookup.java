package sports.ru.rabona.view.post.list.paginator;

/**
 * Supplies the span size used for the loading row.
 */
interface LoadingListItemSpanLookup {

//region --- Interface ---

    int getSpanSize();

//endregion /// Interface ///
}
