/*
 * Fetches a random user with no parameters. buildUseCaseObservable simply returns
 * RandomUserRepository.getRandomUser, so the instance holds no request state beyond its
 * repository.
 */
package sports.ru.rabona.domain.interactor;

import rx.Observable;

import sports.ru.rabona.domain.repository.RandomUserRepository;

public class GetRandomUser extends UseCase {
    private final RandomUserRepository mRepository;

    public GetRandomUser(RandomUserRepository repository) {
        mRepository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mRepository.getRandomUser();
    }

}
