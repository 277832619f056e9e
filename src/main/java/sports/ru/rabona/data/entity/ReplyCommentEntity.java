/*
 * Gson target for one comment object: its id, the object it belongs to, author details, text,
 * posting time and an optional nested parent_info. Fields are filled by reflection from the
 * @SerializedName keys and are read-only afterwards.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

public class ReplyCommentEntity {

    @SerializedName("id")
    private int id;
    /**
     * Parsing follows the annotation key object_id, not the field name, so renaming the field is
     * harmless but changing the key breaks parsing.
     */
    @SerializedName("object_id")
    private long oblectId;
    @SerializedName("object_class")
    private String objectClass;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_avatar")
    private String userAvatar;
    @SerializedName("content")
    private String content;
    /**
     * Kept as the raw long from posted_time, with no unit conversion here.
     */
    @SerializedName("posted_time")
    private long postedTime;
    /**
     * Stays null when the JSON has no parent_info key, so readers must check before use.
     */
    @SerializedName("parent_info")
    private ParentInfoEntity parentInfo;

    public int getId() {
        return id;
    }

    public long getOblectId() {
        return oblectId;
    }

    public String getObjectClass() {
        return objectClass;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getContent() {
        return content;
    }

    public long getPostedTime() {
        return postedTime;
    }

    public ParentInfoEntity getParentInfo() {
        return parentInfo;
    }
}
