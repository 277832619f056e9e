package sports.ru.rabona.presentation.view.base;

/**
 * Interface representing a View in a model view presenter (MVP) pattern.
 * In generals it is a UI component like activity.
 */
public interface BaseView {

  /**
   * Called when loading fails. No error detail is passed.
   */
  void onError();

}
