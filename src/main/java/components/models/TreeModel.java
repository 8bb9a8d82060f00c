/*
 * Holds a tree and the command names offered for it, and runs actions on it for observers:
 * perform(TreeAction) stores the action in a field before the subclass's perform reads it, then
 * notifies observers.
 */
package components.models;

import components.Tree;
import components.TreeAction;

import java.util.Iterator;
import java.util.Observable;

public abstract class TreeModel extends Observable{
    protected TreeAction action;
    protected Tree tree;
    protected String[] command;
    
    // 패키지를 뺀 클래스 이름을 모델 이름으로 리턴한다.
    public String getName() {
        // For example, class components.models.AVLTree yields AVLTree, matching an entry of
        // getModels.
        String name = getClass().toString();
        int dot = name.lastIndexOf(".");
        name = name.substring(dot + 1);
        return name;
    }
    
    public Tree getTree() {
        return tree;
    }
    
    public String[] getActions() {
        return command;
    }
    
    protected abstract boolean perform();
    
    // 주어진 행위를 수행한 뒤 관찰자들에게 변경을 알린다.
    public boolean perform(TreeAction action) {
        this.action = action;
        boolean result = perform();
        // Observers are notified even when the operation returns false.
        setChanged();
        notifyObservers();
        return result;
    }
    
    public Iterator travel() {
        return tree.travel();
    }
    
    public static String[] getModels() {
        String[] models = {
            "BinSrchTree" ,
            "AVLTree", "MaxHeap" , "Deap"
        };
        return models;
    }
}
