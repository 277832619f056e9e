/*
 * Collects post info-block events as empty hooks. The network shortcuts only forward a fixed type
 * string ("facebook", "twitter", "whatsapp", "instagram", "other") to onShare, so a subclass can
 * handle every network in one override. There are two parallel families, one without a position
 * and one with an adapter position, and each shortcut forwards within its own family.
 */
package sports.ru.rabona.presentation.view.adapters.callback;

import android.support.v7.widget.RecyclerView;

public class InfoCallback {

    public void onLikeClick(RecyclerView.ViewHolder holder) {

    }

    public void onDislikeClick(RecyclerView.ViewHolder holder) {

    }

    public void onShareClick(RecyclerView.ViewHolder holder) {

    }

    public void onFacebook(RecyclerView.ViewHolder holder) {
        onShare(holder, "facebook");
    }

    public void onTwitter(RecyclerView.ViewHolder holder) {
        onShare(holder, "twitter");
    }

    public void onWhatsApp(RecyclerView.ViewHolder holder) {
        onShare(holder, "whatsapp");
    }

    public void onShareMore(RecyclerView.ViewHolder holder) {
        onShare(holder, "other");
    }

    public void onInstagram(RecyclerView.ViewHolder holder) {
        onShare(holder, "instagram");
    }

    /**
     * Receives the type from each of the five shortcuts that take no position; overriding it
     * covers all of them at once.
     */
    public void onShare(RecyclerView.ViewHolder holder, String type) {

    }

    public void onFacebook(RecyclerView.ViewHolder holder, int position) {
        onShare(holder, "facebook", position);
    }

    public void onTwitter(RecyclerView.ViewHolder holder, int position) {
        onShare(holder, "twitter", position);
    }

    public void onWhatsApp(RecyclerView.ViewHolder holder, int position) {
        onShare(holder, "whatsapp", position);
    }

    public void onInstagram(RecyclerView.ViewHolder holder, int position) {
        onShare(holder, "instagram", position);
    }

    public void onShareMore(RecyclerView.ViewHolder holder, int position) {

    }

    public void onLikeClick(RecyclerView.ViewHolder holder, int position) {

    }

    public void onDislikeClick(RecyclerView.ViewHolder holder, int position) {

    }

    public void onCommentClick(RecyclerView.ViewHolder holder, int position) {

    }

    public void onShareClick(RecyclerView.ViewHolder holder, int position) {

    }

    public void onCommentBlockClick(RecyclerView.ViewHolder holder, int position) {

    }

    public void onWriteCommentClick(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Receives the type from the positional facebook, twitter, whatsapp and instagram shortcuts;
     * the positional onShareMore is a separate empty hook and does not reach here.
     */
    public void onShare(RecyclerView.ViewHolder holder, String type, int position) {

    }
}
