package sports.ru.rabona.presentation.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sports.ru.rabona.App;
import sports.ru.rabona.TestSupport;
import sports.ru.rabona.data.repository.ContentDataRepository;
import sports.ru.rabona.data.repository.datasource.ContentDataStoreFactory;
import sports.ru.rabona.domain.interactor.Download;
import sports.ru.rabona.presentation.view.DownloadView;

@RunWith(RobolectricTestRunner.class)
public class DownloadPresenterTest {

    private final List<Object> results = new ArrayList<>();

    @Test
    public void downloadsBytesThenAFileThenBytes() throws Exception {
        TestSupport.server();
        String url = "http://localhost:8089/img/3a7bd5-40x30.png";
        DownloadPresenter presenter = new DownloadPresenter(new Download(new ContentDataRepository(new ContentDataStoreFactory())));
        presenter.setView(new DownloadView() {
            @Override public void onDownload(byte[] bytes) { results.add(bytes == null ? "file" : bytes); }
            @Override public void onError(Throwable throwable) { results.add(throwable); }
            @Override public void onError() { results.add("error"); }
        });

        presenter.download(url, progress -> { });
        TestSupport.waitUntil(() -> results.size() == 1);
        byte[] bytes = (byte[]) results.get(0);
        assertEquals((byte) 0x89, bytes[0]);
        assertEquals('P', bytes[1]);

        File file = new File(App.getInstance().getCacheDir(), "downloaded.png");
        List<Long> progress = new ArrayList<>();
        presenter.downloadTo(file, url, progress::add);
        TestSupport.waitUntil(() -> results.size() == 2);
        assertEquals("file", results.get(1));
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        assertEquals(Long.valueOf(100), progress.get(progress.size() - 1));

        // a plain download after the file one brings the bytes again
        presenter.download(url, p -> { });
        TestSupport.waitUntil(() -> results.size() == 3);
        assertArrayEquals(bytes, (byte[]) results.get(2));
    }
}
