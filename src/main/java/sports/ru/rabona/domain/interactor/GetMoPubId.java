/*
 * Looks up identifiers by bundle id and platform. setParams stores both strings, and
 * buildUseCaseObservable passes them to MoPubIdRepository.getMoPubId. If setParams never ran, both
 * arguments are null when the observable is built.
 */
package sports.ru.rabona.domain.interactor;

import rx.Observable;

import sports.ru.rabona.domain.repository.MoPubIdRepository;

public class GetMoPubId extends UseCase {

    private final MoPubIdRepository mRepository;
    private String bundleId;
    private String platform;

    public GetMoPubId(MoPubIdRepository repository) {
        mRepository = repository;
    }

    public void setParams(String bundleId, String platform) {
        this.bundleId = bundleId;
        this.platform = platform;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mRepository.getMoPubId(bundleId, platform);
    }
}
