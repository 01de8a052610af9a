// Stand-in for the hybrid-app engine's result of a synchronous call, written from its callers.
package com.uzmap.pkg.uzcore.uzmodule;

public class ModuleResult {

	private final Object value;

	public ModuleResult(boolean value) {
		this.value = value;
	}

	public ModuleResult(String value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
