/*
 * Holds one shared constant: a page size of twenty items.
 */
package sports.ru.rabona.view;

public class Constant {
    public static final int PAGE_SIZE = 20;
}
