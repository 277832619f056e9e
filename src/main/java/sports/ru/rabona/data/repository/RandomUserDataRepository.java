/*
 * Provides a domain RandomUser by asking a freshly created blog-post data store for a
 * RandomUserEntity and converting it with the injected RandomUserEntityDataMapper. The request
 * takes no arguments, and this class holds only the factory and the mapper, so separate calls
 * share no other state.
 */
package sports.ru.rabona.data.repository;

import rx.Observable;
import rx.functions.Func1;

import sports.ru.rabona.data.entity.RandomUserEntity;
import sports.ru.rabona.data.entity.mapper.RandomUserEntityDataMapper;
import sports.ru.rabona.data.repository.datasource.BlogPostDataStoreFactory;
import sports.ru.rabona.domain.RandomUser;
import sports.ru.rabona.domain.repository.RandomUserRepository;

public class RandomUserDataRepository implements RandomUserRepository {

    private final BlogPostDataStoreFactory mFactory;
    private final RandomUserEntityDataMapper mRandomUserMapper;

    public RandomUserDataRepository(BlogPostDataStoreFactory factory,
                                    RandomUserEntityDataMapper randomUserMapper) {
        mFactory = factory;
        mRandomUserMapper = randomUserMapper;
    }

    @Override
    public Observable<RandomUser> getRandomUser() {
        return mFactory.create()
                .getRandomUser()
                .map(new Func1<RandomUserEntity, RandomUser>() {
                    @Override
                    public RandomUser call(RandomUserEntity randomUserEntity) {
                        // Invoked once for each entity the store emits.
                        return mRandomUserMapper.transform(randomUserEntity);
                    }
                });
    }

}
