/*
 * Callbacks for showing the add-post popup and showing or hiding the FAB.
 */
package sports.ru.rabona.view.post.list;

public interface FabListener {

    void onShowAddPostPopup();

    void onShowFab();

    void onHideFab();
}
