/*
 * Presentation copy of ParentInfo holding the referenced comment's id, its author's id and name,
 * and its text. All four values are stored without checks, so userName and content stay null and
 * the numbers stay 0 until set.
 */
package sports.ru.rabona.presentation;

public class ParentInfoModel {

    private int id;
    private long userId;
    private String userName;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
