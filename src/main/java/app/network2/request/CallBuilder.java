package app.network2.request;

/** Another name that callers give the GET builder (RequestCall); it adds nothing. */
public abstract class CallBuilder extends GetBuilder {
}
