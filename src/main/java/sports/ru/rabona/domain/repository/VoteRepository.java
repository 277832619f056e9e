package sports.ru.rabona.domain.repository;

import rx.Observable;

import sports.ru.rabona.domain.OnShareData;
import sports.ru.rabona.domain.Vote;

/**
 * Of the three calls, only the two vote calls take a token; onShare is keyed by id and type alone.
 */
public interface VoteRepository {

  Observable<Vote> votePlus(String token, String id, int type);

  Observable<Vote> voteFuuu(String token, String id, int type);

  Observable<OnShareData> onShare(String id, int type);

}
