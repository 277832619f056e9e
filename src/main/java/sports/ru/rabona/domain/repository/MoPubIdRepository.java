package sports.ru.rabona.domain.repository;

import rx.Observable;

import sports.ru.rabona.domain.MoPubId;

/**
 * Contract for looking up ad unit ids by bundle id and platform.
 */
public interface MoPubIdRepository {

  Observable<MoPubId> getMoPubId(String bundleId, String platform);

}
