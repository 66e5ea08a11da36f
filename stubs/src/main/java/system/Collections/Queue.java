// Stand-in for the converted class library's System.Collections.Queue: the code only names the type.
package system.Collections;

public class Queue extends system.Object
{
    public Queue() {}
}
