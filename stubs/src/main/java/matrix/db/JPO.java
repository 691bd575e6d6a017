// Stand-in for the server's client API: runs a program, a Java class built with (Context, String[]).
package matrix.db;

import matrix.util.MatrixException;

public class JPO {
	public static Object invoke(Context ctx, String program, String[] initArgs, String method, String[] args, Class<?> type) throws MatrixException {
		try {
			Class<?> programClass = Class.forName(program);
			Object instance = programClass.getConstructor(Context.class, String[].class).newInstance(ctx, initArgs);
			return type.cast(programClass.getMethod(method, Context.class, String[].class).invoke(instance, ctx, args));
		} catch (Exception e) {
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			throw new MatrixException("Program '" + program + "' method '" + method + "' failed: " + cause);
		}
	}
}
