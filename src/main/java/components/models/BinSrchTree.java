/*
 * Ties the binary search tree to the model with the same four commands, dispatching each action by
 * the position of its command name in the command array.
 */
package components.models;

import components.trees.BinSearch;

public class BinSrchTree extends TreeModel{
    public BinSrchTree() {
        command = new String[] {
            "Insert" , "Delete", "Search" , "Clean" };
        tree = new BinSearch();
    }
    
    protected boolean perform() {
        String cmd = action.getCommand();
        Comparable key = action.getKey();
        BinSearch tree = (BinSearch) this.tree;
        
        // The loop ends at 4 when nothing matches, which falls through to false.
        int index;
        // 명령어 배열에서의 위치로 수행할 연산을 고른다.
        for(index = 0; index < command.length; index++) {
            if (cmd.equals(command[index])) {
                break;
            }
        }
        switch (index){
            case 0: return tree.insert(key);
            case 1: return tree.delete(key);
            case 2: return tree.search(key);
            case 3: return tree.clean();
        }
        return false;
    }
}
