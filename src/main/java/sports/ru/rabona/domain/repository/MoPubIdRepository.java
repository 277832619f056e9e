package sports.ru.rabona.domain.repository;

import rx.Observable;

import sports.ru.rabona.domain.MoPubId;

/**
 * Contract for looking up ad unit ids by app and type.
 */
public interface MoPubIdRepository {

  Observable<MoPubId> getMoPubId(String app, String type);

}
