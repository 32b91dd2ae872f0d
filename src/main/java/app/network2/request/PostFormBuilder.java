package app.network2.request;

/** Another name that callers give the form POST builder (PostRequest); it adds nothing. */
public abstract class PostFormBuilder extends PostRequestBuilder {
}
