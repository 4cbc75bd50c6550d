/**
 * A singly linked list node holding one data reference and the next node, which starts as null.
 */
class
Link
{
public Object
    dataRef = null;
public Link
    next = null;

public
Link (Object dRef)
{
    dataRef = dRef;
}

}
