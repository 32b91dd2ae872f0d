/*
 * Makes a deep copy of a Serializable object by writing it to an in-memory byte stream and reading
 * it back, so nested objects are copied too.
 */
package app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 *  对象序列化工具
 */
public class SerializeUtils {

    public static <T extends Serializable> T deepCopy(T model) {
        T dest = null;
        // If serialization fails, for example because a field's type is not Serializable, or a
        // class cannot be found on reading, the stack trace is printed and null is returned.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(model);
            oos.close();

            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            dest = (T) ois.readObject();
            ois.close();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return dest;
    }

}
