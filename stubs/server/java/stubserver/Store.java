// Stand-in server state: posts, comments, users and sessions, uploads and feedback, kept in memory.
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/** Every method is synchronized: the server answers requests on several threads. */
final class Store {

    /** Stands for "http://host:port/" in stored urls and HTML; the server fills it in per request. */
    static final String BASE = "{base}";
    /** A post counts as "popular" once its rating reaches this value (or when the seed marks it hot). */
    static final int HOT = 10;
    static final Gson OUT = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).disableHtmlEscaping().create();
    /** Reads transient fields too: they are the seed's internal values that are never sent. */
    private static final Gson SEED = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC)
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    static final class Share {
        int facebook, vk, twitter, instagram, google, telegram, whatsapp, other;
    }

    static final class Post {
        int id, blogId;
        String blogName, blogTitle, title, content;
        long categoryId, userId;
        String userName;
        long postedTime;
        int commentCount, ratePlus, rateMinus, rateTotal;
        String link;
        int interCont;
        boolean hot;
        Share share = new Share();
        transient boolean ugc, published = true;
        transient long age;
    }

    static final class Parent {
        int id;
        long userId;
        String userName, content;
    }

    static final class Comment {
        int id;
        long blogpostId, userId;
        String userName, userAvatar;
        int userBalls;
        String content;
        long postedTime;
        int rateTotal, ratePlus, rateMinus;
        Parent parentInfo;
        transient long age;
    }

    static final class User {
        long id;
        String nick, avatar;
    }

    static final class Upload {
        byte[] data;
        String mime;
        int width, height;
    }

    private static final class Seed {
        JsonObject config, apps, ugcBlog;
        List<String> nicks;
        List<Post> posts;
        List<Comment> comments;
        Map<String, String> pages;
    }

    final JsonObject config, apps;
    final Map<String, String> pages;
    private final JsonObject ugcBlog;
    private final List<String> nicks;
    private final List<Post> posts;
    private final List<Comment> comments;
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private int nextPost, nextComment;
    private long nextUser, lastPosted;

    Store(String seedJson) {
        Seed seed = SEED.fromJson(seedJson, Seed.class);
        config = seed.config;
        apps = seed.apps;
        pages = seed.pages;
        ugcBlog = seed.ugcBlog;
        nicks = seed.nicks;
        posts = seed.posts;
        comments = seed.comments;
        long now = System.currentTimeMillis() / 1000;
        for (Post p : posts) {
            p.postedTime = now - p.age * 60;
            p.rateTotal = p.ratePlus - p.rateMinus;
            p.link = BASE + "post/" + p.id + ".html";
            p.commentCount = (int) comments.stream().filter(c -> c.blogpostId == p.id).count();
            nextPost = Math.max(nextPost, p.id + 1);
            nextUser = Math.max(nextUser, p.userId + 1);
        }
        for (Comment c : comments) {
            c.postedTime = now - c.age * 60;
            c.rateTotal = c.ratePlus - c.rateMinus;
            nextComment = Math.max(nextComment, c.id + 1);
            nextUser = Math.max(nextUser, c.userId + 1);
        }
        lastPosted = now;
    }

    // --- posts ---

    synchronized JsonObject page(boolean ugc, boolean popular, long before, int count, boolean session) {
        // The client asks for the next page with the posted_time of the last row it holds, so the
        // order is always newest first.
        List<Post> all = posts.stream()
                .filter(p -> p.published && p.ugc == ugc && (!popular || p.hot))
                .sorted(Comparator.comparingLong((Post p) -> p.postedTime).thenComparingInt(p -> p.id).reversed())
                .collect(Collectors.toList());
        JsonArray list = new JsonArray();
        all.stream().filter(p -> before <= 0 || p.postedTime < before).limit(count)
                .forEach(p -> list.add(render(p, session)));
        JsonObject o = new JsonObject();
        o.addProperty("total_count", all.size());
        o.add("blogposts", list);
        return o;
    }

    synchronized JsonObject post(int id, boolean session) {
        Post p = find(id);
        return p == null ? null : render(p, session);
    }

    private Post find(int id) {
        for (Post p : posts) if (p.id == id && p.published) return p;
        return null;
    }

    private JsonObject render(Post p, boolean session) {
        JsonObject o = OUT.toJsonTree(p).getAsJsonObject();
        o.addProperty("can_vote", session);
        JsonArray preview = new JsonArray();
        commentsOf(p.id).stream().sorted(Comparator.comparingInt((Comment c) -> c.id).reversed()).limit(2)
                .forEach(c -> preview.add(render(c, session)));
        o.add("comments", preview);
        return o;
    }

    synchronized Share share(int id, String network) throws ReflectiveOperationException {
        Post p = find(id);
        if (p == null) return null;
        Field f = Share.class.getDeclaredField(network);
        f.setInt(p.share, f.getInt(p.share) + 1);
        return p.share;
    }

    synchronized Upload upload(String name) {
        return uploads.get(name);
    }

    synchronized String addUpload(Upload u, String ext) {
        String name = "u" + (uploads.size() + 1) + "." + ext;
        uploads.put(name, u);
        return name;
    }

    /** Publishes at once when the moderation rule is "post"; "pre" keeps it hidden. */
    synchronized Post createPost(User user, String title, String upload) {
        Upload u = uploads.get(upload);
        Post p = new Post();
        p.id = nextPost++;
        p.blogId = ugcBlog.get("blog_id").getAsInt();
        p.blogName = ugcBlog.get("blog_name").getAsString();
        p.blogTitle = ugcBlog.get("blog_title").getAsString();
        p.title = title == null || title.trim().isEmpty() ? "0" : escape(title.trim());
        p.content = "<img src=\"" + BASE + "uploads/" + upload + "\" width=\"" + u.width + "\" height=\"" + u.height + "\"/>";
        p.userId = user == null ? 0 : user.id;
        p.userName = user == null ? "Anonymous" : user.nick;
        p.postedTime = lastPosted = Math.max(System.currentTimeMillis() / 1000, lastPosted + 1);
        p.link = BASE + "post/" + p.id + ".html";
        p.ugc = true;
        p.published = "post".equals(config.getAsJsonObject("ugc").get("moderation").getAsString());
        posts.add(p);
        return p;
    }

    // --- comments ---

    private List<Comment> commentsOf(int postId) {
        return comments.stream().filter(c -> c.blogpostId == postId).collect(Collectors.toList());
    }

    private JsonObject render(Comment c, boolean session) {
        JsonObject o = OUT.toJsonTree(c).getAsJsonObject();
        o.addProperty("can_vote", session);
        return o;
    }

    /** "top10": the ten best rated, paged by position after last_id; otherwise newest first, ids below last_id. */
    synchronized JsonObject comments(int postId, String order, long lastId, int count, boolean session) {
        if (find(postId) == null) return null;
        List<Comment> list = commentsOf(postId);
        List<Comment> page;
        if ("top10".equals(order)) {
            list.sort(Comparator.comparingInt((Comment c) -> c.rateTotal).thenComparingInt(c -> c.id).reversed());
            list = list.subList(0, Math.min(10, list.size()));
            int from = 0;
            if (lastId > 0) {
                from = list.size();
                for (int i = 0; i < list.size(); i++) if (list.get(i).id == lastId) from = i + 1;
            }
            page = list.subList(from, Math.min(list.size(), from + count));
        } else {
            list.sort(Comparator.comparingInt((Comment c) -> c.id).reversed());
            page = list.stream().filter(c -> lastId <= 0 || c.id < lastId).limit(count).collect(Collectors.toList());
        }
        JsonArray a = new JsonArray();
        page.forEach(c -> a.add(render(c, session)));
        JsonObject o = new JsonObject();
        o.addProperty("total_count", list.size());
        o.add("blogpostcomments", a);
        return o;
    }

    /** Null when the post does not exist. */
    synchronized JsonObject addComment(User user, int postId, int parentId, String text) {
        Post p = find(postId);
        if (p == null) return null;
        Comment c = new Comment();
        c.id = nextComment++;
        c.blogpostId = postId;
        c.userId = user.id;
        c.userName = user.nick;
        c.userAvatar = user.avatar;
        c.content = escape(text.trim());
        c.postedTime = System.currentTimeMillis() / 1000;
        for (Comment parent : comments) {
            if (parent.id == parentId && parent.blogpostId == postId) {
                c.parentInfo = new Parent();
                c.parentInfo.id = parent.id;
                c.parentInfo.userId = parent.userId;
                c.parentInfo.userName = parent.userName;
                c.parentInfo.content = parent.content;
            }
        }
        comments.add(c);
        p.commentCount++;
        JsonObject o = render(c, true);
        o.addProperty("object_id", postId);
        o.addProperty("object_class", "Sports::Blog::Post::Post");
        return o;
    }

    // --- votes ---

    /** Counters of a post or comment ("type" post|comment), changed by one vote when vote is true. Null if absent. */
    synchronized JsonObject rate(String type, int id, boolean vote, boolean plus) {
        int[] r;
        if ("post".equals(type)) {
            Post p = find(id);
            if (p == null) return null;
            if (vote) {
                if (plus) p.ratePlus++; else p.rateMinus++;
                p.rateTotal = p.ratePlus - p.rateMinus;
                p.hot |= p.rateTotal >= HOT;
            }
            r = new int[]{p.ratePlus, p.rateMinus, p.rateTotal};
        } else if ("comment".equals(type)) {
            Comment c = comments.stream().filter(x -> x.id == id).findFirst().orElse(null);
            if (c == null || find((int) c.blogpostId) == null) return null;
            if (vote) {
                if (plus) c.ratePlus++; else c.rateMinus++;
                c.rateTotal = c.ratePlus - c.rateMinus;
            }
            r = new int[]{c.ratePlus, c.rateMinus, c.rateTotal};
        } else {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("rate_plus", r[0]);
        o.addProperty("rate_fuuu", r[1]);
        o.addProperty("rate_after", r[2]);
        return o;
    }

    // --- users ---

    synchronized User newUser() {
        User u = new User();
        u.id = nextUser++;
        u.nick = nicks.get((int) (u.id % nicks.size())) + " " + u.id;
        u.avatar = BASE + "img/" + String.format("%06x", (u.id * 0x9E3779B1L) & 0xFFFFFF) + "-96x96.png";
        return u;
    }

    synchronized String session(User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u);
        return sid;
    }

    synchronized User user(String sid) {
        return sid == null ? null : sessions.get(sid);
    }

    // --- feedback ---

    synchronized void addFeedback(String subject, String message, String image, int imageSize) {
        JsonObject o = new JsonObject();
        o.addProperty("subject", subject);
        o.addProperty("message", message);
        if (image != null) {
            o.addProperty("image", image);
            o.addProperty("image_size", imageSize);
        }
        feedback.add(o);
    }

    synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
