/*
 * Post data that Gson fills from JSON and Android passes between components as a Parcelable.
 * Fields with SerializedName map to snake_case keys, while contentUrl, type, height, width and
 * resize carry no annotation, so Gson would match them by field name. Writing and reading a parcel
 * must keep the same field order, and comments is not parcelled.
 */
package sports.ru.rabona.business.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import sports.ru.rabona.view.post.PostType;

public class PostModel implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    @Nullable
    public String title;
    @SerializedName("content")
    @Nullable
    public String content;
    @SerializedName("comment_count")
    public int commentCount;
    @SerializedName("rate_total")
    public int rateTotal;
    @SerializedName("rate_plus")
    public int ratePlus;
    @SerializedName("rate_minus")
    public int rateMinus;
    @SerializedName("posted_time")
    public long postedTime;
    @SerializedName("link")
    @Nullable
    public String link;
    @SerializedName("share")
    @Nullable
    public ShareModel share;
    @Nullable
    public String contentUrl;
    public PostType type;
    public int height;
    public int width;
    public boolean resize;
    /**
     * Not written to the parcel, so a PostModel rebuilt from a Parcel gets the empty list from
     * this initializer.
     */
    @SerializedName("comments")
    public List<CommentModel> comments = Collections.emptyList();

    public PostModel(PostType type) {
        this.type = type;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change on one side must be
     * mirrored on the other, or every later field reads the wrong bytes.
     */
    protected PostModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        commentCount = in.readInt();
        rateTotal = in.readInt();
        ratePlus = in.readInt();
        rateMinus = in.readInt();
        postedTime = in.readLong();
        link = in.readString();
        share = in.readParcelable(ShareModel.class.getClassLoader());
        contentUrl = in.readString();
        // Read with PostType's own class loader, which requires PostType to implement Parcelable.
        type = in.readParcelable(PostType.class.getClassLoader());
        height = in.readInt();
        width = in.readInt();
        // The boolean travels as one byte, 1 or 0; any nonzero byte reads back as true.
        resize = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(commentCount);
        dest.writeInt(rateTotal);
        dest.writeInt(ratePlus);
        dest.writeInt(rateMinus);
        dest.writeLong(postedTime);
        dest.writeString(link);
        dest.writeParcelable(share, flags);
        dest.writeString(contentUrl);
        dest.writeParcelable(type, flags);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeByte((byte) (resize ? 1 : 0));
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel and to make typed
     * arrays.
     */
    public static final Parcelable.Creator<PostModel> CREATOR = new Parcelable.Creator<PostModel>() {
        @Override
        public PostModel createFromParcel(Parcel in) {
            return new PostModel(in);
        }

        @Override
        public PostModel[] newArray(int size) {
            return new PostModel[size];
        }
    };
}
