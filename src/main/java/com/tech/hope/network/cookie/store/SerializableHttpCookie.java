/*
 * Wraps an OkHttp Cookie so it can go through Java serialization. writeObject writes the cookie's
 * fields one by one in a fixed order, and readObject reads them back in that same order and
 * rebuilds a new Cookie with Cookie.Builder. Both cookie fields are transient, so default
 * serialization stores neither of them. getCookie prefers the rebuilt cookie when one exists.
 */
package com.tech.hope.network.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * A serializable wrapper for OkHttp's Cookie class.
 */
public class SerializableHttpCookie implements Serializable {

    private static final long serialVersionUID = 6374381323722046732L;

    /**
     * Set only by the constructor; on an instance created by deserialization it stays null,
     * because transient fields are not restored.
     */
    private final transient Cookie cookie;
    /**
     * Filled only by readObject, so it is non-null only on a deserialized instance.
     */
    private transient Cookie clientCookie;

    public SerializableHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    /**
     * Reads nine values in exactly the order writeObject wrote them; changing the order in one
     * method without the other would read values into the wrong fields.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent flag decides whether expiresAt is restored
        boolean persistent = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        // A non-persistent cookie gets no expiresAt call, so the builder keeps its own default
        // expiry instead of the stored value.
        builder = persistent ? builder.expiresAt(expiresAt) : builder;
        // hostOnlyDomain keeps a host-only cookie matching only its exact host, while domain lets
        // it match subdomains too.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;

        clientCookie = builder.build();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }
}
