/*
 * Wraps a Function0 so that invoking it always runs the action exactly once. The selector only
 * decides the return value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchedInvoker implements Function0{
    public final int selector;
    public final Function0 action;

    public SwitchedInvoker(int selector, Function0 action) {
        this.selector = selector;
        this.action = action;
    }

    public final Object invoke(){
        // Selector 2 returns Boolean.TRUE; every other value returns Unit.INSTANCE. For example,
        // selector 3 falls past the switch, still runs the action and returns Unit.
        switch(selector){
            case 0: 
                action.invoke(); 
                return Unit.INSTANCE;
            case 2: 
                action.invoke(); 
                return Boolean.TRUE;
            case 4: 
                action.invoke(); 
                return Unit.INSTANCE;
        }
        action.invoke();
        return Unit.INSTANCE;
    }
}
