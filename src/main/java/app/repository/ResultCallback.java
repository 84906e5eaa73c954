package app.repository;

/**
 * Receives the outcome of a repository call.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure();
}
