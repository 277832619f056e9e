package sports.ru.rabona.presentation.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sports.ru.rabona.domain.CommentList;
import sports.ru.rabona.domain.MoPubId;
import sports.ru.rabona.domain.SportsAppList;
import sports.ru.rabona.domain.SportsAppSection;
import sports.ru.rabona.domain.Vote;
import sports.ru.rabona.presentation.AppListModel;
import sports.ru.rabona.presentation.VoteModel;

public class ModelDataMapperTest {

    @Test
    public void rateFuuuBecomesRateMinus() {
        Vote vote = new Vote();
        vote.setRatePlus(7);
        vote.setRateFuuu(3);
        vote.setRateAfter(4);

        VoteModel model = new VoteModelDataMapper().transform(vote);

        assertEquals(7, model.getRatePlus());
        assertEquals(3, model.getRateMinus());
        assertEquals(4, model.getRateAfter());
    }

    @Test
    public void nullPassesThrough() {
        assertNull(new MoPubIdModelDataMapper().transform((MoPubId) null));
        assertNull(new RandomUserModelDataMapper().transform(null));
        assertNull(new VoteModelDataMapper().transform((Vote) null));
        assertNull(VoteModelDataMapper.transform((sports.ru.rabona.domain.OnShareData) null));
        assertNull(new ReplyModelDataMapper().transform((sports.ru.rabona.domain.Reply) null));
    }

    @Test
    public void missingListsBecomeEmpty() {
        SportsAppList apps = new SportsAppList();
        apps.setSections(java.util.Collections.singletonList(new SportsAppSection()));
        AppListModel model = new AppListModelDataMapper().transform(apps);
        assertTrue(model.getMain().isEmpty());
        assertTrue(model.getSections().get(0).getApps().isEmpty());

        CommentList comments = new CommentList();
        comments.setTotalCount(5);
        assertTrue(new CommentListModelDataMapper().transform(comments).getCommentList().isEmpty());
    }
}
