package model;

import java.util.List;
import java.util.Queue;

/** One layer of an editor. */
public class Layer {
    public Queue<Object> queue;
    public List<Object> elements;
    public String editorId;
}
