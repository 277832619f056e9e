package sports.ru.rabona.data.net;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sports.ru.rabona.TestSupport;
import sports.ru.rabona.data.entity.PostsEntity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void commentWithAmpersandReachesTheServerWhole() {
        TestSupport.server();
        ApiClient client = new ApiClient();
        client.getRandomUser().toBlocking().first();

        client.addComment(5, "Sports::Blog::Post::Post", 0, "Tom & Jerry = 1:0", 2).toBlocking().first();

        // the server keeps comments HTML-escaped
        assertEquals("Tom &amp; Jerry = 1:0", TestSupport.server().comments(5)
                .getAsJsonArray("blogpostcomments").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void percentageWidthInAPostLeavesThePageAndItsHeight() throws Exception {
        Path seed = Files.createTempFile("seed", ".json");
        Files.write(seed, new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
                .replace("width=\\\"480\\\" height=\\\"320\\\"", "width=\\\"100%\\\" height=\\\"320\\\"").getBytes(StandardCharsets.UTF_8));
        StubServer other = new StubServer(0, seed);
        other.start();
        try {
            ApiClient client = new ApiClient();
            client.BLOG_POSTS = "http://localhost:" + other.port() + "/stat/export/iphone/funny_football/blog_posts.json";

            PostsEntity post = null;
            for (PostsEntity p : client.getContentList(0, 20, "desc", "").toBlocking().first().getPostList()) {
                if (p.getId() == 1) post = p;
            }

            assertEquals(320, post.getHeight());
        } finally {
            other.stop();
        }
    }
}
