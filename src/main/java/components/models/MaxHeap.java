/*
 * Ties the max heap to the model; Great_Del removes the largest key through delete, which takes no
 * key, while Insert and Search pass the action's key.
 */
package components.models;

import components.trees.MaximumHeap;

public class MaxHeap extends TreeModel {
    public MaxHeap() {
        command = new String[] {
             "Insert" , "Great_Del",
             "Search" , "Clean"};
         tree = new MaximumHeap();
    }
    
    protected boolean perform() {
        String cmd = action.getCommand();
        Comparable key = action.getKey();
        MaximumHeap tree = (MaximumHeap) this.tree;
        
        // With no matching name, index ends at 4 and false is returned.
        int index;
        // 명령어 배열에서의 위치로 수행할 연산을 고른다.
        for(index = 0; index < command.length; index++) {
            if (cmd.equals(command[index])) {
                break;
            }
        }
        switch (index){
            case 0: return tree.insert(key);
            case 1: return tree.delete();
            case 2: return tree.search(key);
            case 3: return tree.clean();
        }
        return false;
    }
}
