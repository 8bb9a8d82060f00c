/*
 * Ties the double heap to the model with five commands; the two deletions remove the least or
 * greatest key and ignore the action's key, while insert and search use it.
 */
package components.models;

import components.trees.DoubleHeap;

public class Deap extends TreeModel {
    public Deap() {
        command = new String[] {
             "Insert" , "Least_Del", "Great_Del" ,
             "Search" , "Clean"};
         tree = new DoubleHeap();
    }
    
    protected boolean perform() {
        String cmd = action.getCommand();
        Comparable key = action.getKey();
        DoubleHeap tree = (DoubleHeap) this.tree;
        
        // A command matching none of the five names leaves index at 5 and gives false.
        int index;
        // 명령어 배열에서의 위치로 수행할 연산을 고른다.
        for(index = 0; index < command.length; index++) {
            if (cmd.equals(command[index])) {
                break;
            }
        }
        switch (index){
            case 0: return tree.insert(key);
            case 1: return tree.deleteMin();
            case 2: return tree.deleteMax();
            case 3: return tree.search(key);
            case 4: return tree.clean();
        }
        return false;
    }
}
