/*
 * Looks up a MoPub id for a bundle and platform by querying a newly created blog-post data store
 * and converting the MoPubIdEntity it emits into the domain MoPubId. The factory is consulted on
 * every call, so no store or API client is cached. The injected mapper is the only transformation
 * applied before the value reaches subscribers.
 */
package sports.ru.rabona.data.repository;

import rx.Observable;
import rx.functions.Func1;

import sports.ru.rabona.data.entity.MoPubIdEntity;
import sports.ru.rabona.data.entity.mapper.MoPubIdEntityDataMapper;
import sports.ru.rabona.data.repository.datasource.BlogPostDataStoreFactory;
import sports.ru.rabona.domain.MoPubId;
import sports.ru.rabona.domain.repository.MoPubIdRepository;

public class MoPubIdDataRepository implements MoPubIdRepository {

    private final BlogPostDataStoreFactory mFactory;
    private final MoPubIdEntityDataMapper mMoPubIdEntityDataMapper;

    public MoPubIdDataRepository(BlogPostDataStoreFactory factory,
                                 MoPubIdEntityDataMapper moPubIdEntityDataMapper) {
        mFactory = factory;
        mMoPubIdEntityDataMapper = moPubIdEntityDataMapper;
    }

    @Override
    public Observable<MoPubId> getMoPubId(String bundle_id, String platform) {
        // Only position links these arguments to the store's parameters, so keep the order when
        // changing either signature.
        return mFactory.create()
                .getMoPubId(bundle_id, platform)
                .map(new Func1<MoPubIdEntity, MoPubId>() {
                    @Override
                    public MoPubId call(MoPubIdEntity moPubIdEntity) {
                        return mMoPubIdEntityDataMapper.transform(moPubIdEntity);
                    }
                });
    }

}
