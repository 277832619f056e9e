/*
 * Wraps a comment submission as a UseCase: setParams stores the five request values, and
 * buildUseCaseObservable passes them unchanged to AddCommentRepository.addComment. setParams must
 * run first, because the observable is built from whatever the fields hold when it is called;
 * without setParams the ints are 0 and the strings null.
 */
package sports.ru.rabona.domain.interactor;

import rx.Observable;

import sports.ru.rabona.domain.repository.AddCommentRepository;

public class AddComment extends UseCase {
    private final AddCommentRepository mRepository;
    private int objectId,parentCommentId,sourceType;
    private String objectClass,comment;

    public AddComment(AddCommentRepository repository) {
        mRepository = repository;
    }

    public void setParams(int objectId, String objectClass, int parentCommentId, String comment, int sourceType){
        this.objectId=objectId;
        this.objectClass=objectClass;
        this.parentCommentId=parentCommentId;
        this.comment=comment;
        this.sourceType=sourceType;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mRepository.addComment(objectId,objectClass,parentCommentId,comment,sourceType);
    }
}
