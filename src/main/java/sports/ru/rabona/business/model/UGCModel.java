/*
 * UGC settings parsed from the config reply; each field starts with a default that stays in place
 * when the JSON leaves it out. App.getUGCConfiguration returns new UGCModel() when nothing parses,
 * which gives inactive status, pre-moderation, size bounds from 300x100 to 6000x6000 and no file
 * types.
 */
package sports.ru.rabona.business.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import sports.ru.rabona.business.ModerationEnum;
import sports.ru.rabona.business.UGCStatusEnum;

public class UGCModel {
    @SerializedName("status")
    public UGCStatusEnum status = UGCStatusEnum.INACTIVE;
    @SerializedName("moderation")
    public ModerationEnum moderation = ModerationEnum.PRE;
    @SerializedName("min_width")
    public int minWidth = 300;
    @SerializedName("min_height")
    public int minHeight = 100;
    @SerializedName("max_width")
    public int maxWidth = 6000;
    @SerializedName("max_height")
    public int maxHeight = 6000;
    @SerializedName("max_size")
    public int maxSize = 10;
    @SerializedName("file_types")
    public List<String> fileTypes = Collections.emptyList();
}
