/*
 * Holds one boolean result, which Gson would match by field name.
 */
package sports.ru.rabona.business.model;

public class ResultModel {
    public boolean result;
}
