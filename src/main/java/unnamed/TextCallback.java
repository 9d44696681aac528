/*
 * Callback that receives a single string through its accept method.
 */
package unnamed;

public interface TextCallback
{

    public abstract void accept(String s);
}
