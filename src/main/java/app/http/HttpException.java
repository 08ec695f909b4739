/*
 * Unchecked exception carrying a message, an optional cause and an integer status; HttpClient
 * wraps network and build failures in it and hands it to HttpCallback.onError.
 */
package app.http;

public class HttpException extends RuntimeException {

    /**
     * Stays 0 unless a status-taking constructor sets it.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public HttpException() {}

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(String detailMessage, int status) {
        super(detailMessage);
        this.status = status;
    }

    public HttpException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public HttpException(String detailMessage, int status, Throwable throwable) {
        super(detailMessage, throwable);
        this.status = status;
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }
}
