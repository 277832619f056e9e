/*
 * Sends up-votes, down-votes and share events through a blog-post data store and converts the
 * results into domain objects. Each method gets a new store from the factory, forwards its
 * arguments in order, and maps emissions with the single injected VoteEntityDataMapper. That
 * mapper has transform overloads for both VoteEntity and OnShareEntity. votePlus and voteFuuu
 * differ only in the store method they call.
 */
package sports.ru.rabona.data.repository.datasource;

import rx.Observable;
import rx.functions.Func1;

import sports.ru.rabona.data.entity.OnShareEntity;
import sports.ru.rabona.data.entity.VoteEntity;
import sports.ru.rabona.data.entity.mapper.VoteEntityDataMapper;
import sports.ru.rabona.domain.OnShareData;
import sports.ru.rabona.domain.Vote;
import sports.ru.rabona.domain.repository.VoteRepository;

public class VoteDataRepository implements VoteRepository {

    private final BlogPostDataStoreFactory mFactory;
    private final VoteEntityDataMapper mVoteMapper;

    public VoteDataRepository(BlogPostDataStoreFactory factory,
                                 VoteEntityDataMapper voteMapper) {
        mFactory = factory;
        mVoteMapper  = voteMapper;
    }

    @Override
    public Observable<Vote> votePlus(String format, String type, int id) {
        return mFactory.create().votePlus(format, type, id)
                .map(new Func1<VoteEntity, Vote>() {
                    @Override
                    public Vote call(VoteEntity voteEntity) {
                        return mVoteMapper.transform(voteEntity);
                    }
                });
    }

    @Override
    public Observable<Vote> voteFuuu(String format, String type, int id) {
        // Through ApiBlogPostDataStore, this call ends in ApiClient.voteMinus.
        return mFactory.create().voteFuuu(format, type, id)
                .map(new Func1<VoteEntity, Vote>() {
                    @Override
                    public Vote call(VoteEntity voteEntity) {
                        return mVoteMapper.transform(voteEntity);
                    }
                });
    }

    @Override
    public Observable<OnShareData> onShare(String type, int id) {
        return mFactory.create().onShare(type, id).map(new Func1<OnShareEntity, OnShareData>() {
            @Override
            public OnShareData call(OnShareEntity entity) {
                // Resolves to the mapper's transform overload for OnShareEntity, which produces
                // OnShareData rather than a Vote.
                return mVoteMapper.transform(entity);
            }
        });
    }
}
