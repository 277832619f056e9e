/*
 * Mirrors VotePlus, taking the same three parameters, but calls VoteRepository.voteFuuu instead of
 * votePlus. setParams must run before the observable is built; otherwise null strings and id 0 are
 * sent.
 */
package sports.ru.rabona.domain.interactor;

import rx.Observable;

import sports.ru.rabona.domain.repository.VoteRepository;

public class VoteMinus extends UseCase {
    private final VoteRepository mRepository;
    private String format,type;
    private int id;

    public VoteMinus(VoteRepository repository) {
        mRepository = repository;
    }

    public void setParams(String format, String type, int id){
        this.format=format;
        this.type=type;
        this.id=id;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mRepository.voteFuuu(format,type,id);
    }
}
