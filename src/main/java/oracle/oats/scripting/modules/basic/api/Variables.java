package oracle.oats.scripting.modules.basic.api;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The variables of a virtual user. A name is looked up in this user's variables, then its parent
 * users', then the global variables, then the special variables of the context (system.vuser,
 * script.alias, obj.alias.id, ...). The listener hears of each lookup before it is made, which
 * lets a databank load the record that db.alias.field names.
 */
public class Variables {

	/** Where a variable is set or looked up. */
	public enum Scope {
		/** this user's own variables */
		LOCAL,
		/** the variables of the user that called this one */
		PARENT,
		/** the variables shared by all users of the run */
		GLOBAL,
		/** local first, then parents, then global */
		ALL
	}

	private final IVariablesContext m_context;
	private final IVariablesListener m_listener;
	private final IVUserSettingsProvider m_settingsProvider;
	private final Map<String, Object> m_values = new LinkedHashMap<String, Object>();
	private final Set<String> m_persistent = new HashSet<String>();
	private final Map<String, Deque<Object[]>> m_pushed = new HashMap<String, Deque<Object[]>>();

	/** Variables of their own, with no context, listener or settings. */
	public Variables() {
		this(null, null, null);
	}

	public Variables(IVariablesContext context, IVariablesListener listener, IVUserSettingsProvider settingsProvider) {
		m_context = context;
		m_listener = listener;
		m_settingsProvider = settingsProvider;
	}

	public IVUserSettingsProvider getSettingsProvider() {
		return m_settingsProvider;
	}

	/** @return the value as text (the first element of an array value), or null when not set */
	public String get(String name) {
		return get(name, Scope.ALL);
	}

	public String get(String name, Scope scope) {
		return asString(getAsObject(name, scope));
	}

	public Object getAsObject(String name) {
		return getAsObject(name, Scope.ALL);
	}

	public Object getAsObject(String name, Scope scope) {
		if (name == null) {
			return null;
		}
		if (m_listener != null) {
			m_listener.onBeforeVariableRetrieved(name);
		}
		Object value = lookup(name, scope);
		if (value == null && m_context != null) {
			value = scope == Scope.ALL ? m_context.getSpecialVariable(name) : m_context.getSpecialVariable(name, scope);
		}
		if (m_listener != null && value != null) {
			// an array value (databank fields) is heard of as its text
			m_listener.onVariableRetrieved(name, value instanceof String[] ? asString(value) : value);
		}
		return value;
	}

	private Object lookup(String name, Scope scope) {
		Variables target;
		switch (scope) {
			case LOCAL:
				return localValue(name);
			case PARENT:
				target = parentVariables();
				return target == null ? null : target.localValue(name);
			case GLOBAL:
				target = globalVariables();
				return target == null ? null : target.localValue(name);
			default:
				Object value = localValue(name);
				IVariablesContext ctx = m_context == null ? null : m_context.getParentContext();
				while (value == null && ctx != null) {
					if (ctx.getVariables() != null && ctx.getVariables() != this) {
						value = ctx.getVariables().localValue(name);
					}
					ctx = ctx.getParentContext();
				}
				target = globalVariables();
				if (value == null && target != null) {
					value = target.localValue(name);
				}
				return value;
		}
	}

	private synchronized Object localValue(String name) {
		return m_values.get(name);
	}

	private Variables parentVariables() {
		IVariablesContext parent = m_context == null ? null : m_context.getParentContext();
		return parent == null ? null : parent.getVariables();
	}

	private Variables globalVariables() {
		Variables global = m_context == null ? null : m_context.getGlobalVariables();
		return global == this ? null : global;
	}

	private Variables target(Scope scope) {
		Variables target = null;
		if (scope == Scope.PARENT) {
			target = parentVariables();
		} else if (scope == Scope.GLOBAL) {
			target = m_context == null ? null : m_context.getGlobalVariables();
		}
		return target == null ? this : target;
	}

	private static String asString(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Object[]) {
			Object[] array = (Object[]) value;
			return array.length == 0 || array[0] == null ? null : array[0].toString();
		}
		return value.toString();
	}

	public void set(String name, String value) {
		setAsObject(name, value, Scope.LOCAL);
	}

	public void set(String name, String value, Scope scope) {
		setAsObject(name, value, scope);
	}

	/** Sets an array value; get returns its first element. */
	public void setAll(String name, String[] values, Scope scope) {
		setAsObject(name, values, scope);
	}

	public void setAll(String name, String[] values) {
		setAsObject(name, values, Scope.LOCAL);
	}

	/** Sets an array of values (the matches of a solve); get returns its first element. */
	public void setAllAsObject(String name, Object[] values) {
		setAsObject(name, values, Scope.LOCAL);
	}

	public void setAsObject(String name, Object value) {
		setAsObject(name, value, Scope.LOCAL);
	}

	public void setAsObject(String name, Object value, Scope scope) {
		Variables target = target(scope);
		synchronized (target) {
			if (value == null) {
				target.m_values.remove(name);
			} else {
				target.m_values.put(name, value);
			}
		}
	}

	public void remove(String name) {
		remove(name, Scope.LOCAL);
	}

	public void remove(String name, Scope scope) {
		Variables target = target(scope);
		synchronized (target) {
			target.m_values.remove(name);
		}
	}

	/** A persistent variable survives clearVariables. */
	public synchronized void setPersistent(String name, boolean persistent) {
		if (persistent) {
			m_persistent.add(name);
		} else {
			m_persistent.remove(name);
		}
	}

	/** Sets a value for a while, keeping the one it hides until popVariable. */
	public void pushVariable(String name, Object value, Scope scope) {
		Variables target = target(scope);
		synchronized (target) {
			Deque<Object[]> stack = target.m_pushed.get(name);
			if (stack == null) {
				stack = new ArrayDeque<Object[]>();
				target.m_pushed.put(name, stack);
			}
			stack.push(new Object[] { target.m_values.get(name) });
			if (value == null) {
				target.m_values.remove(name);
			} else {
				target.m_values.put(name, value);
			}
		}
	}

	/** Gives back the value that the last pushVariable of the name hid. */
	public synchronized void popVariable(String name) {
		Deque<Object[]> stack = m_pushed.get(name);
		if (stack == null || stack.isEmpty()) {
			m_values.remove(name);
			return;
		}
		Object previous = stack.pop()[0];
		if (stack.isEmpty()) {
			m_pushed.remove(name);
		}
		if (previous == null) {
			m_values.remove(name);
		} else {
			m_values.put(name, previous);
		}
	}

	/** @return a detached copy of this user's own variables */
	public synchronized Variables getVariablesCopy() {
		Variables copy = new Variables(m_context, m_listener, m_settingsProvider);
		copy.m_values.putAll(m_values);
		copy.m_persistent.addAll(m_persistent);
		return copy;
	}

	/** Removes all of this user's own variables except the persistent ones. */
	public synchronized void clearVariables() {
		m_values.keySet().retainAll(m_persistent);
		m_pushed.clear();
	}

	/** Copies the given variables into this user's own ones. */
	public void addVariables(Variables other) {
		Map<String, Object> values;
		synchronized (other) {
			values = new LinkedHashMap<String, Object>(other.m_values);
		}
		synchronized (this) {
			m_values.putAll(values);
		}
	}

	/** @return the names of this user's own variables */
	public synchronized String[] getNames() {
		return m_values.keySet().toArray(new String[0]);
	}

	/** All values of the variable (a solve may have stored several); null when it is not set. */
	public String[] getAll(String name) {
		Object value = getAsObject(name);
		if (value == null) {
			return null;
		}
		if (value instanceof Object[]) {
			Object[] array = (Object[]) value;
			String[] all = new String[array.length];
			for (int i = 0; i < array.length; i++) {
				all[i] = array[i] == null ? null : array[i].toString();
			}
			return all;
		}
		return new String[] { value.toString() };
	}
}
