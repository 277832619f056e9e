package sports.ru.rabona.domain.repository;

import rx.Observable;

import sports.ru.rabona.domain.OnShareData;
import sports.ru.rabona.domain.Vote;

/**
 * Of the three calls, only the two vote calls take a format; onShare is keyed by type and id alone.
 */
public interface VoteRepository {

  Observable<Vote> votePlus(String format, String type, int id);

  Observable<Vote> voteFuuu(String format, String type, int id);

  Observable<OnShareData> onShare(String type, int id);

}
